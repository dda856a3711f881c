package ccbf3f4a.afc4c3bf.cfac34bf;

// Base of a compiled lambda taking `arity` arguments.
public abstract class cffc3ab4<R> {
    private final int arity;

    public cffc3ab4(int arity) {
        this.arity = arity;
    }
}
