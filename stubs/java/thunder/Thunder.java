// Replacement for the unserved thunder RPC library: binds an object's @RpcService fields through the generated
// <Class>_Thunder binder of its class or nearest superclass; @RpcService fields of subclasses below that binder
// (or of a hierarchy with no binder) get a new <FieldType>_Rpc(target) directly.
package thunder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import thunder.annotations.RpcService;
import thunder.network.impl.RpcClientImpl;

public class Thunder {

    private static final Map<Class<?>, Binding> BINDINGS = new ConcurrentHashMap<Class<?>, Binding>();

    private static final class Binding {
        RpcBind<Object> binder;
        final List<Field> fields = new ArrayList<Field>();
    }

    public static void bind(Object target) {
        if (target == null) {
            return;
        }
        Binding b = binding(target.getClass());
        for (Field f : b.fields) {
            try {
                Class<?> rpc = Class.forName(f.getType().getName() + "_Rpc");
                f.set(target, rpc.getConstructor(Object.class).newInstance(target));
            } catch (Exception e) {
                throw new RuntimeException("Unable to bind " + f, e);
            }
        }
        if (b.binder != null) {
            b.binder.bind(target);
        }
    }

    public static void unbind(Object target) {
        if (target == null) {
            return;
        }
        Binding b = binding(target.getClass());
        if (b.binder != null) {
            b.binder.unbind(target);
        } else {
            RpcClientImpl.unBind(target);
        }
        for (Field f : b.fields) {
            try {
                f.set(target, null);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Unable to unbind " + f, e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Binding binding(Class<?> cls) {
        Binding b = BINDINGS.get(cls);
        if (b != null) {
            return b;
        }
        b = new Binding();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.")) {
                break;
            }
            try {
                b.binder = (RpcBind<Object>) Class.forName(name + "_Thunder", true, c.getClassLoader())
                        .newInstance();
                break;
            } catch (ClassNotFoundException e) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.isAnnotationPresent(RpcService.class)) {
                        f.setAccessible(true);
                        b.fields.add(f);
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException("Unable to create binder for " + name, e);
            }
        }
        BINDINGS.put(cls, b);
        return b;
    }
}
