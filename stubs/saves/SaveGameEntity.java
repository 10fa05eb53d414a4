// Stand-in for the games library's saved-game record.
package saves;

public final class SaveGameEntity implements SaveGame {
    private final SaveContents contents;

    public SaveGameEntity(byte[] bytes) {
        contents = new SaveContents(bytes);
    }

    @Override
    public SaveContents getContents() {
        return contents;
    }
}
