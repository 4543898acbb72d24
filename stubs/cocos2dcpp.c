/* Stand-in for libcocos2dcpp, the game's C++ side (not rebuilt): the two natives that the
 * Java side calls. Each records what the game received in the Android log, under its own name. */
#include <jni.h>

static void received(JNIEnv *env, const char *name, jstring value) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, name), value);
}

JNIEXPORT void JNICALL Java_allerix_MdouDaZuoZhan2_com_Products_getModelSussce(JNIEnv *env, jclass c, jstring model) {
	received(env, "getModelSussce", model);
}

JNIEXPORT void JNICALL Java_allerix_MdouDaZuoZhan2_com_Jifenqiang_getMDouNum(JNIEnv *env, jclass c, jstring num) {
	received(env, "getMDouNum", num);
}
