/*
 * Static tables relate the eight primitive types to their wrappers and to their names, and these
 * back the assignability checks. getClassesWithAnnotation walks the app's dex files to collect
 * Activity classes that carry a given annotation. It reaches the loader's dex files through
 * private fields of the platform dex class loader, then adds the installed APK. Each file goes to
 * buildClassesSet, which filters entries by name, loads them and checks their type and annotation.
 * All results gather in one Set, so a class found in several dex files appears once.
 */
package com.obribex.commons.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.obribex.commons.annotation.RequestMapping;

import dalvik.system.DexFile;
import dalvik.system.PathClassLoader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ClassUtil {
    private static final String TAG = "ClassUtil";
    /**
     * Maps each wrapper class to its primitive, for example Integer.class to int.class.
     */
    private static final Map primitiveWrapperTypeMap = new HashMap(8);
    /**
     * Maps Class.getName() strings to classes for the eight primitives and their one-dimensional
     * arrays, for example "int" to int.class and "[I" to int[].class.
     */
    private static final Map primitiveTypeNameMap = new HashMap(16);

    static {
        primitiveWrapperTypeMap.put(Boolean.class, Boolean.TYPE);
        primitiveWrapperTypeMap.put(Byte.class, Byte.TYPE);
        primitiveWrapperTypeMap.put(Character.class, Character.TYPE);
        primitiveWrapperTypeMap.put(Double.class, Double.TYPE);
        primitiveWrapperTypeMap.put(Float.class, Float.TYPE);
        primitiveWrapperTypeMap.put(Integer.class, Integer.TYPE);
        primitiveWrapperTypeMap.put(Long.class, Long.TYPE);
        primitiveWrapperTypeMap.put(Short.class, Short.TYPE);

        Set primitiveTypes = new HashSet(16);
        primitiveTypes.addAll(primitiveWrapperTypeMap.values());
        primitiveTypes.addAll(Arrays.asList(new Class[]{boolean[].class, byte[].class, char[].class, double[].class, float[].class, int[].class, long[].class, short[].class}));
        for (Object primitiveType : primitiveTypes) {
            primitiveTypeNameMap.put(((Class) primitiveType).getName(), primitiveType);
        }
    }
    /**
     * 判断targetType是不是sourceType的子类型；或者targetType是不是sourceType对应的包装器类型
     */
    public static boolean isAssignable(Class targetType, Class sourceType) {
        // True when sourceType is a subtype of targetType, or when sourceType is a wrapper whose
        // primitive is targetType. So isAssignable(int.class, Integer.class) is true, but
        // isAssignable(Integer.class, int.class) is false.
        return targetType.isAssignableFrom(sourceType) || targetType.equals(primitiveWrapperTypeMap.get(sourceType));
    }

    /**
     * 判断type是不是基础数据类或者数据包装器类型
     */
    public static boolean isPrimitiveOrWrapper(Class type) {
        return type.isPrimitive() || isPrimitiveWrapper(type);
    }

    /**
     * 判断type是不是基础数据的包装器类型
     */
    public static boolean isPrimitiveWrapper(Class type) {
        return primitiveWrapperTypeMap.containsKey(type);
    }

    /**
     * 返回包含有某一个注解的类
     */
    public static Set<Class<?>> getClassesWithAnnotation(Context context, Class<? extends Annotation> annotation) throws Exception {
        Set<Class<?>> classSet = new HashSet<Class<?>>();

        // 获取Path类加载器
        PathClassLoader pathClassLoader = (PathClassLoader) Thread.currentThread().getContextClassLoader();
        // 通过BaseDexClassLoader的字段pathList获取到DexPathList
        Class baseDexClassLoaderClass = Class.forName("dalvik.system.BaseDexClassLoader");
        // pathList, dexElements and dexFile are private platform fields looked up by name. If the
        // context class loader is not a PathClassLoader, or any field is absent, the exception
        // propagates to the caller.
        Field pathListField = baseDexClassLoaderClass.getDeclaredField("pathList");
        pathListField.setAccessible(true);
        Object dexPathList = pathListField.get(pathClassLoader);
        // 通过DexPathList的字段dexElements获取到Element[]
        Class dexPathListClass = Class.forName("dalvik.system.DexPathList");
        Field dexElementsField = dexPathListClass.getDeclaredField("dexElements");
        dexElementsField.setAccessible(true);
        Object[] dexElements = (Object[]) dexElementsField.get(dexPathList);
        // 遍历Element[]取到File属性的DexFile，然后填充到buildClassesSet方法来获取class
        for (Object dexElement : dexElements) {
            Class elementClass = Class.forName("dalvik.system.DexPathList$Element");
            Field dexFileField = elementClass.getDeclaredField("dexFile");
            dexFileField.setAccessible(true);
            DexFile dexFile = (DexFile) dexFileField.get(dexElement);
            buildClassesSet(annotation, classSet, pathClassLoader, dexFile);
        }

        //获取app安装包中的dex
        String apkPath = context.getApplicationInfo().sourceDir;
        // The installed APK is opened as its own DexFile and closed in finally, even if scanning
        // throws.
        DexFile compactedDex = new DexFile(apkPath);
        try {
            buildClassesSet(annotation, classSet, pathClassLoader, compactedDex);
        } finally {
            compactedDex.close();
        }
        return classSet;
    }

    private static void buildClassesSet(Class<? extends Annotation> annotation, Set<Class<?>> classSet, PathClassLoader pathClassLoader, DexFile dexFile) {
        Class clazz;
        Enumeration<String> dexEntries = dexFile.entries();
        while (dexEntries.hasMoreElements()) {
            String className = dexEntries.nextElement();
            // These name filters are plain substring tests, so any entry containing "Activity"
            // anywhere passes, such as this package's ActivityHelper. The type check after loading
            // then drops non-Activity classes.
            if (!className.contains("com.obribex"))
                continue;
            // Excludes generated resource classes, whose names contain ".R$".
            if (className.contains(".R$"))
                continue;
            if (!className.contains("Activity"))
                continue;
            Log.i(TAG, "buildClassesSet: Activity " + className);
            clazz = dexFile.loadClass(className, pathClassLoader);
            if (clazz != null && (clazz.isInterface() || !Activity.class.isAssignableFrom(clazz))) {
                continue;
            }
            // Only the class is collected. Its public static methods annotated with
            // RequestMapping, and their parameter types, are just logged.
            if (clazz != null && clazz.isAnnotationPresent(annotation)) {
                classSet.add(clazz);
                Method[] methods = clazz.getMethods();
                for (Method method : methods){
                    Log.i(TAG, "buildClassesSet: method name " + method.getName());
                    int methodModifiers = method.getModifiers();
                    if(Modifier.isPublic(methodModifiers)
                            && Modifier.isStatic(methodModifiers)
                            && method.isAnnotationPresent(RequestMapping.class)){
                        Log.i(TAG, "buildClassesSet: method name " + method.getName());
                        Class[] mParameterClasses = method.getParameterTypes();
                        if (mParameterClasses != null && mParameterClasses.length > 0) {
                            int len = mParameterClasses.length;
                            for (int i = 0; i < len; i++) {
                                Log.i(TAG, "buildClassesSet: parameter class type : " + mParameterClasses[i].toString());
                            }
                        }
                    }
                }
            }
            // If loadClass returned null, getName throws here and the catch logs the exception
            // message instead.
            try {
                Log.i("EZB:ClassScanner", clazz.getName());
            } catch (Exception e) {
                Log.i("EZB:ClassScanner", e.getMessage());
            }
        }
    }
}
