// Stand-in for Forge's CapabilityToken: subclassed anonymously so its type argument names the capability.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    protected CapabilityToken() {}

    String getType() {
        Type t = getClass().getGenericSuperclass();
        return (t instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : t).getTypeName();
    }
}
