/*
 * Names the table that MbdAccessor.selectAll reads when it gets no table names; an empty value
 * makes it throw.
 */
package jaltelix.lib.mdb.annotation;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Keep
public @interface MbdEntity {

    @Keep
    String value();
}
