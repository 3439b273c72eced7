/*
 * Stand-in for the short-named (obfuscated) copy of Gson's TypeToken (c.i.b.c): a subclass made as
 * `new a_2<Some<Type>>() {}` captures Some<Type>; getType() returns it for the served Gson 2.10's
 * fromJson(String, Type). (Gson 2.10's own TypeToken takes only direct subclasses, so this one
 * reads the type argument itself.)
 */
package c.i.b.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    private final Type type;

    protected a_2() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
