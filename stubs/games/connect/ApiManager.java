// Stand-in for the games library's api manager type.
package games.connect;

public interface ApiManager {}
