package checks;

/**
 * The null checks that compiled Kotlin code makes.
 */
public final class ExceptionChecks {

    private ExceptionChecks() {
    }

    /**
     * Throws NullPointerException when a non-null parameter is null.
     */
    public static void checkParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /**
     * Throws NullPointerException when an expression that must not be null is.
     */
    public static void checkExpression(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
