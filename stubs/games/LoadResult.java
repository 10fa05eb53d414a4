// Stand-in for the games library's saved-game open result: the save, or a conflict.
package games;

public final class LoadResult {
    public final Object data;
    public final Object conflict;

    public LoadResult(Object data, Object conflict) {
        this.data = data;
        this.conflict = conflict;
    }
}
