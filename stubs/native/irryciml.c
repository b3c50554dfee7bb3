/*
 * Stand-in for the z/OS native library irryciml (not part of the product): thin JNI glue. The native
 * method RACFResourceAccess.issueCommandNative calls zoshost.Racf.issueCommandNative with its object
 * first; the RACF model there runs the command, sets the object's four result fields and returns the
 * command output. Built by the Maven build into <build dir>/libirryciml.so.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_ibm_irr_bind_RACFResourceAccess_issueCommandNative(JNIEnv *env, jobject o,
                                                                                   jstring command, jstring user)
{
  static jclass cls = NULL;
  jmethodID mid;
  if (cls == NULL) {
    jclass local = (*env)->FindClass(env, "zoshost/Racf");
    if (local == NULL)
      return NULL;
    cls = (*env)->NewGlobalRef(env, local);
  }
  mid = (*env)->GetStaticMethodID(env, cls, "issueCommandNative",
                                  "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
  return mid == NULL ? NULL : (jstring) (*env)->CallStaticObjectMethod(env, cls, mid, o, command, user);
}
