package ccbf3f4a.afc4c3bf.fcc3a4bf;

// A function of one argument.
public interface bf4cfa3c<P1, R> {
    R acfc4fb3(P1 p1);
}
