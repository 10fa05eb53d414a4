// Stand-in for an analytics part that holds its runtime.
package measurement;

public class RuntimeComponent {
    public Object runtime;
}
