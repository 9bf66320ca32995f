/*
 * Stand-in for the game's native library native-lib (host we lack): the JNI functions the Java
 * side calls, each logging what it got through android.util.Log under the tag "native-lib", so a
 * run and a test can see that the call reached the native side.
 */
#include <jni.h>
#include <stdio.h>

static void log_line(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "native-lib");
    jstring msg = (*env)->NewStringUTF(env, text);
    (*env)->CallStaticIntMethod(env, log, d, tag, msg);
}

/* Logs the call with the class name of the object it was handed. */
static void log_with_class(JNIEnv *env, const char *call, jobject obj) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jclass classClass = (*env)->FindClass(env, "java/lang/Class");
    jmethodID getName = (*env)->GetMethodID(env, classClass, "getName", "()Ljava/lang/String;");
    jstring name = (jstring) (*env)->CallObjectMethod(env, cls, getName);
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    char text[512];
    snprintf(text, sizeof text, "%s: %s", call, chars);
    (*env)->ReleaseStringUTFChars(env, name, chars);
    log_line(env, text);
}

JNIEXPORT void JNICALL Java_com_quabemex_boot_SztyNative_fakeNxApp(JNIEnv *env, jclass clazz, jobject app) {
    log_with_class(env, "fakeNxApp", app);
}

JNIEXPORT void JNICALL Java_com_quabemex_boot_SztyNative_registerNxCallBack(JNIEnv *env, jclass clazz, jobject activity) {
    log_with_class(env, "registerNxCallBack", activity);
}

JNIEXPORT void JNICALL Java_com_quabemex_boot_SztyActivity_callVideoSuccess(JNIEnv *env, jclass clazz) {
    log_line(env, "callVideoSuccess");
}
