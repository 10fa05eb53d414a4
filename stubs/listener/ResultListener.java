// Stand-in for the services library's api client builder marker, under its second name.
package listener;

public interface ResultListener extends callbacks.ResultListener {}
