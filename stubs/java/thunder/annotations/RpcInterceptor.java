// Replacement for the unserved thunder RPC library: names a request interceptor for a method or an interface.
package thunder.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface RpcInterceptor {
    Class<?> value();
}
