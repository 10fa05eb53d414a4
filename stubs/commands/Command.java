// Stand-in for the analytics library's command message; compile-only.
package commands;

public final class Command {
    public Command(int what, int arg, Object payload) {}
}
