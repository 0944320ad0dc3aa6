/*
 * Wraps class lookup, method lookup and reflective invocation so that each failure becomes a null
 * return instead of an exception. Each method first asks CrashShieldHandler whether
 * ReflectionHelper is flagged as crashing and returns null at once if so. Expected misses, such as
 * a missing class or method, return null silently, while any other Throwable goes to
 * CrashShieldHandler.handleThrowable before null is returned. Callers must treat null as
 * unavailable and cannot tell which cause produced it.
 */
package app.reflect

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import android.content.Context

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import kotlin.jvm.JvmStatic

object ReflectionHelper {
    @JvmStatic
    fun forName(className: String): Class<*>? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionHelper::class.java)) {
            return null
        }
        try {
            // Class.forName uses this class's own loader and initializes the class, so static
            // initializers run here and an error in them lands in the Throwable branch.
            return Class.forName(className)
        } catch (e: ClassNotFoundException) {
            return null
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ReflectionHelper::class.java)
            return null
        }
    }

    @JvmStatic
    fun loadClassSafely(context: Context, className: String): Class<*>? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionHelper::class.java)) {
            return null
        }
        try {
            val classLoader = context.classLoader
            // Unlike forName, this loads through the context's class loader and does not
            // initialize the class.
            return classLoader.loadClass(className)
        } catch (e: ClassNotFoundException) {
            return null
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ReflectionHelper::class.java)
            return null
        }
    }

    @JvmStatic
    fun getDeclaredMethodSafely(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionHelper::class.java)) {
            return null
        }
        try {
            // Finds methods of any visibility declared on clazz itself, but not inherited ones; a
            // private result still needs setAccessible before it is invoked.
            return clazz.getDeclaredMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            return null
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ReflectionHelper::class.java)
            return null
        }
    }

    @JvmStatic
    fun getMethodSafely(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionHelper::class.java)) {
            return null
        }
        try {
            // Finds only public methods, including inherited ones.
            return clazz.getMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            return null
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ReflectionHelper::class.java)
            return null
        }
    }

    @JvmStatic
    fun invokeMethodSafely(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any): Any? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionHelper::class.java)) {
            return null
        }
        try {
            // The cast makes a receiver of the wrong type throw ClassCastException, which goes to
            // handleThrowable; a null receiver suits static methods. Access and target exceptions
            // are dropped silently, and since a void method also yields null, a null result does
            // not by itself mean failure.
            val castedObj: Any? = if (obj != null) clazz.cast(obj) else null
            return method.invoke(castedObj, *args)
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ReflectionHelper::class.java)
        }
        return null
    }
}
