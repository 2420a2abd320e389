/* Stand-in for the game's native library libgame.so: the four callbacks that Lighting declares
 * native, each reporting what reached the native side through android.util.Log. */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *name, jint result) {
	char text[64];
	snprintf(text, sizeof text, "%s(%d)", name, (int) result);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

#define CALLBACK(name) \
	JNIEXPORT void JNICALL Java_org_cocos2dx_lighting_Lighting_##name(JNIEnv *env, jclass cls, jint result) { \
		report(env, #name, result); \
	}

CALLBACK(giveCallBack)
CALLBACK(giveCallBack0)
CALLBACK(billCallBack)
CALLBACK(cancleExit)
