// Stand-in for the games library's saved game.
package saves;

public interface SaveGame {
    SaveContents getContents();
}
