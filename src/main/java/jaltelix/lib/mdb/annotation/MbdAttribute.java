/*
 * Marks a field whose value is an entry key; value() gives the column index that
 * MbdAccessor.createResult reads for it.
 */
package jaltelix.lib.mdb.annotation;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets reflection see it.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Keep
public @interface MbdAttribute {

    @Keep
    int value();
}
