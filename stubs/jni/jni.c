/*
 * Stand-in for the app's native library libjni (not part of the sources). It decodes nothing:
 * a and c hand back their input, and b hands back the app server's base URL, read from the
 * system property evrator.server, else the environment variable EVRATOR_SERVER, else
 * http://localhost:18086 (the server stand-in in stubs/server).
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_com_evrator_android_util_MainApplication_a(JNIEnv *env, jobject self, jstring data, jstring key)
{
	return data;
}

JNIEXPORT jstring JNICALL Java_com_evrator_android_util_MainApplication_c(JNIEnv *env, jclass cls, jstring data)
{
	return data;
}

JNIEXPORT jstring JNICALL Java_com_evrator_android_util_MainApplication_b(JNIEnv *env, jobject self, jstring data, jstring key)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jobject url = (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, "evrator.server"));
	if (url == NULL) {
		const char *fromEnv = getenv("EVRATOR_SERVER");
		url = (*env)->NewStringUTF(env, fromEnv != NULL ? fromEnv : "http://localhost:18086");
	}
	return (jstring) url;
}
