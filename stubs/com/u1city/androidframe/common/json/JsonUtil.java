/* REPLACEMENT [R]: small working replacement of the outside library's JsonUtil (org.json to beans by field name;
   fields of type String, List<bean> or bean, as the beans parsed here hold). */
package com.u1city.androidframe.common.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtil<T> {

    public JsonUtil() {
    }

    /** a JSON array text to beans; "" -> empty list */
    public List<T> parseList(String json, Class<T> clazz) throws JSONException {
        return toList(json, clazz);
    }

    @SuppressWarnings("unchecked")
    private static <E> List<E> toList(Object value, Type elementType) throws JSONException {
        List<E> list = new ArrayList<E>();
        JSONArray array;
        if (value instanceof JSONArray) {
            array = (JSONArray) value;
        } else {
            String text = value == null ? "" : value.toString().trim();
            if (text.length() == 0) {
                return list;
            }
            array = new JSONArray(text);
        }
        for (int i = 0; i < array.length(); i++) {
            list.add((E) convert(array.get(i), elementType));
        }
        return list;
    }

    /** one JSON value to the given type; JSON null -> null */
    private static Object convert(Object value, Type type) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            if (parameterized.getRawType() == List.class || parameterized.getRawType() == ArrayList.class) {
                return toList(value, parameterized.getActualTypeArguments()[0]);
            }
            throw new JSONException("unsupported type " + type);
        }
        if (type == String.class) {
            return value.toString();
        }
        return toBean(value, (Class<?>) type);
    }

    private static Object toBean(Object value, Class<?> clazz) throws JSONException {
        JSONObject object;
        if (value instanceof JSONObject) {
            object = (JSONObject) value;
        } else {
            String text = value.toString().trim();
            if (text.length() == 0) {
                return null;
            }
            object = new JSONObject(text);
        }
        Object bean;
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JSONException("cannot create " + clazz.getName() + ": " + e);
        }
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.isSynthetic()
                        || !object.has(field.getName())) {
                    continue;
                }
                Object fieldValue = convert(object.get(field.getName()), field.getGenericType());
                try {
                    field.setAccessible(true);
                    field.set(bean, fieldValue);
                } catch (IllegalAccessException e) {
                    throw new JSONException("cannot set " + field.getName() + ": " + e);
                }
            }
        }
        return bean;
    }
}
