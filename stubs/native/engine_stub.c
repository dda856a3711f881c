/*
 * Stand-in for the game engine's native library (the engine itself is not part of this tree).
 * It takes every call that the player's Java code makes into the engine, draws nothing, and notes
 * each call as one line of text in org.egret.runtime.core.JNIShell.calls. nativeUpdate answers
 * true ("frame done"), so one GLView.onDrawFrame draws one frame and returns.
 */
#include <jni.h>
#include <stdio.h>

static void take(JNIEnv *env, const char *name, jstring a, jstring b, const char *rest)
{
    char line[4096];
    const char *sa = a ? (*env)->GetStringUTFChars(env, a, NULL) : NULL;
    const char *sb = b ? (*env)->GetStringUTFChars(env, b, NULL) : NULL;
    snprintf(line, sizeof line, "%s%s%s%s%s%s%s", name,
             sa ? " " : "", sa ? sa : "", sb ? " " : "", sb ? sb : "",
             rest ? " " : "", rest ? rest : "");
    if (sa) (*env)->ReleaseStringUTFChars(env, a, sa);
    if (sb) (*env)->ReleaseStringUTFChars(env, b, sb);

    jclass shell = (*env)->FindClass(env, "org/egret/runtime/core/JNIShell");
    if (shell == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jmethodID called = (*env)->GetStaticMethodID(env, shell, "called", "(Ljava/lang/String;)V");
    jstring text = (*env)->NewStringUTF(env, line);
    if (called != NULL && text != NULL) {
        (*env)->CallStaticVoidMethod(env, shell, called, text);
    }
    (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, shell);
}

static void take_int(JNIEnv *env, const char *name, jstring a, int n, jint *v)
{
    char rest[64] = "";
    int at = 0;
    for (int i = 0; i < n && at < (int) sizeof rest; i++) {
        at += snprintf(rest + at, sizeof rest - at, i ? " %d" : "%d", (int) v[i]);
    }
    take(env, name, a, NULL, rest);
}

/* org.egret.runtime.core.GLView */
JNIEXPORT void JNICALL Java_org_egret_runtime_core_GLView_nativeInit(JNIEnv *env, jclass c)
{
    take(env, "nativeInit", NULL, NULL, NULL);
}

JNIEXPORT void JNICALL Java_org_egret_runtime_core_GLView_nativeResizeSurface(JNIEnv *env, jclass c,
        jint width, jint height, jint pixelRatio)
{
    jint v[] = {width, height, pixelRatio};
    take_int(env, "nativeResizeSurface", NULL, 3, v);
}

JNIEXPORT jboolean JNICALL Java_org_egret_runtime_core_GLView_nativeUpdate(JNIEnv *env, jclass c)
{
    take(env, "nativeUpdate", NULL, NULL, NULL);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_org_egret_runtime_core_GLView_nativeStart(JNIEnv *env, jclass c)
{
    take(env, "nativeStart", NULL, NULL, NULL);
}

JNIEXPORT void JNICALL Java_org_egret_runtime_core_GLView_nativePause(JNIEnv *env, jclass c)
{
    take(env, "nativePause", NULL, NULL, NULL);
}

JNIEXPORT void JNICALL Java_org_egret_runtime_core_GLView_nativeResume(JNIEnv *env, jclass c)
{
    take(env, "nativeResume", NULL, NULL, NULL);
}

JNIEXPORT void JNICALL Java_org_egret_runtime_core_GLView_nativeDestroy(JNIEnv *env, jclass c)
{
    take(env, "nativeDestroy", NULL, NULL, NULL);
}

/* org.egret.runtime.component.externalInterface.ExternalInterface */
JNIEXPORT void JNICALL Java_org_egret_runtime_component_externalInterface_ExternalInterface_nativeCallJSInterface(
        JNIEnv *env, jclass c, jstring type, jstring param)
{
    take(env, "nativeCallJSInterface", type, param, NULL);
}

/* org.egret.runtime.component.device.NetworkStateListener */
JNIEXPORT void JNICALL Java_org_egret_runtime_component_device_NetworkStateListener_networkStatusChanged(
        JNIEnv *env, jclass c, jstring status, jboolean connected)
{
    take(env, "networkStatusChanged", status, NULL, connected ? "true" : "false");
}

/* org.egret.runtime.component.inputBox.WXInputBoxOperation */
JNIEXPORT void JNICALL Java_org_egret_runtime_component_inputBox_WXInputBoxOperation_nativeOnInput(
        JNIEnv *env, jclass c, jstring result)
{
    take(env, "nativeOnInput", result, NULL, NULL);
}

JNIEXPORT void JNICALL Java_org_egret_runtime_component_inputBox_WXInputBoxOperation_nativeOnShowKeyboard(
        JNIEnv *env, jclass c, jint resultCode)
{
    take_int(env, "nativeOnShowKeyboard", NULL, 1, &resultCode);
}

JNIEXPORT void JNICALL Java_org_egret_runtime_component_inputBox_WXInputBoxOperation_nativeOnConfirm(
        JNIEnv *env, jclass c, jstring result)
{
    take(env, "nativeOnConfirm", result, NULL, NULL);
}

JNIEXPORT void JNICALL Java_org_egret_runtime_component_inputBox_WXInputBoxOperation_nativeOnComplete(
        JNIEnv *env, jclass c, jstring result)
{
    take(env, "nativeOnComplete", result, NULL, NULL);
}
