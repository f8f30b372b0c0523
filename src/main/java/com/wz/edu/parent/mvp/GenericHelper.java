package com.wz.edu.parent.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 类描述：从View的泛型父类中取出Presenter的类
 */
public class GenericHelper {

    /**
     * Walks up the superclass chain and returns the first type argument that is a real class,
     * e.g. P of BaseActivity&lt;P&gt; or BasePhotoActivity&lt;P&gt;.
     */
    @SuppressWarnings("unchecked")
    public static <P> Class<P> getViewClass(Class<?> klass) {
        Class<?> current = klass;
        while (current != null && current != Object.class) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<P>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<P>) ((ParameterizedType) arg).getRawType();
                }
            }
            current = current.getSuperclass();
        }
        throw new IllegalArgumentException("no presenter type argument on " + klass);
    }
}
