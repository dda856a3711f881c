package ccbf3f4a.afc4c3bf.cfac34bf;

public final class fbcac34f {
    // Rejects a null argument for a parameter declared non-null.
    public static void bc4fc3af(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException(paramName);
        }
    }
}
