// Replacement for the unserved thunder RPC library: describes one endpoint (the _Rpc classes copy these values).
package thunder.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface RpcApi {
    String value();

    boolean isHttps() default false;

    /** 256 GET, 512 PUT, 768 POST, 1024 DELETE. */
    int methodType() default 256;

    long connectionTimeout() default 20000;

    long readTimeout() default 20000;

    long writeTimeout() default 20000;
}
