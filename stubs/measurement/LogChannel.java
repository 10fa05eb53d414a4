// Stand-in for an analytics log level channel: drops every message.
package measurement;

public class LogChannel {
    public void write(String m) {}
    public void writeWithArg(String m, Object a) {}
    public void writeWithTwoArgs(Object a, Object b, String m) {}
    public void writeWithThreeArgs(String m, Object a, Object b, Object c) {}
}
