// Replacement for the unserved thunder RPC library: several RpcInterceptor entries, in the order they run.
package thunder.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface RpcInterceptors {
    RpcInterceptor[] value();
}
