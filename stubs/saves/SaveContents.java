// Stand-in for the games library's saved-game contents: the stored bytes.
package saves;

public final class SaveContents {
    private final byte[] bytes;

    public SaveContents(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] readBytes() {
        return bytes.clone();
    }
}
