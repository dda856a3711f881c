package ccbf3f4a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Class metadata carried by the compiled lambdas of app.text.stringify.
@Retention(RetentionPolicy.RUNTIME)
public @interface acffbc34 {
    int[] bv() default {};

    String[] d1() default {};

    String[] d2() default {};

    int k() default 1;

    int[] mv() default {};
}
