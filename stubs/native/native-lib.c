/*
 * Stand-in for native-lib: it hands back this machine's settings, the environment variables
 * SKINCHAT_DATA_URL (the address of the app's data) and SKINCHAT_DATA_KEY (the key it is asked with).
 */
#include <jni.h>
#include <stdlib.h>

#define SETTING(method, name) \
    JNIEXPORT jstring JNICALL Java_com_ixberix_skinchat_ui_splash_SplashViewModel_##method(JNIEnv *env, jobject self) { \
        const char *value = getenv(name); \
        return (*env)->NewStringUTF(env, value ? value : ""); \
    }

SETTING(getValue, "SKINCHAT_DATA_URL")
SETTING(getKey, "SKINCHAT_DATA_KEY")

JNIEXPORT void JNICALL Java_com_ixberix_skinchat_ui_splash_SplashViewModel_launch(JNIEnv *env, jobject self) {
}
