/*
 * Stand-in for the z/OS native library cimutils (not part of the product): thin JNI glue. Every
 * native method of com.ibm.cim.host calls the static method of the same name in zoshost.Natives,
 * which does the work on the stand-in's root; an instance method passes its object first.
 * Built by the Maven build into <build dir>/libcimutils.so.
 */
#include <jni.h>

#define O "Ljava/lang/Object;"
#define S "Ljava/lang/String;"
#define V "Ljava/util/Vector;"

static jclass natives(JNIEnv *env)
{
  static jclass cls = NULL;
  if (cls == NULL) {
    jclass local = (*env)->FindClass(env, "zoshost/Natives");
    if (local != NULL)
      cls = (*env)->NewGlobalRef(env, local);
  }
  return cls;
}

static jmethodID method(JNIEnv *env, const char *name, const char *sig)
{
  jclass cls = natives(env);
  return cls == NULL ? NULL : (*env)->GetStaticMethodID(env, cls, name, sig);
}

/* R Java_com_ibm_cim_host_<cls>_<name>(params): Natives.<name> with signature sig and the args */
#define GLUE(R, T, cls, name, params, sig, ...) \
  JNIEXPORT R JNICALL Java_com_ibm_cim_host_##cls##_##name params \
  { \
    jmethodID mid = method(env, #name, sig); \
    return mid == NULL ? (R) 0 : (R) (*env)->CallStatic##T##Method(env, natives(env), mid, ##__VA_ARGS__); \
  }

#define CLOSE(cls) \
  JNIEXPORT void JNICALL Java_com_ibm_cim_host_##cls##_closeN(JNIEnv *env, jobject o, jint h) \
  { \
    jmethodID mid = method(env, "closeN", "(" O "I)V"); \
    if (mid != NULL) \
      (*env)->CallStaticVoidMethod(env, natives(env), mid, o, h); \
  }

typedef JNIEnv E;

/* CimJava */
GLUE(jint, Int, CimJava, checkLibraryVersionN, (E *env, jclass c), "()I")
GLUE(jint, Int, CimJava, getUserIdN, (E *env, jclass c), "()I")

/* CimHostUtilities */
GLUE(jint, Int, CimHostUtilities, initTraceN, (E *env, jclass c, jstring f, jint l), "(" S "I)I", f, l)
GLUE(jint, Int, CimHostUtilities, stopTraceN, (E *env, jclass c), "()I")
GLUE(jint, Int, CimHostUtilities, traceLevelN, (E *env, jclass c, jint l), "(I)I", l)
GLUE(jint, Int, CimHostUtilities, traceLineN, (E *env, jclass c, jstring t, jint l), "(" S "I)I", t, l)
GLUE(jint, Int, CimHostUtilities, testAPFN, (E *env, jclass c), "()I")
GLUE(jint, Int, CimHostUtilities, enqN, (E *env, jclass c, jstring q), "(" S ")I", q)
GLUE(jint, Int, CimHostUtilities, deqN, (E *env, jclass c, jstring q), "(" S ")I", q)
GLUE(jstring, Object, CimHostUtilities, getSystemSymbolN, (E *env, jclass c, jstring t), "(" S ")" S, t)
GLUE(jstring, Object, CimHostUtilities, getIPLInfoN, (E *env, jclass c), "()" S)
GLUE(jint, Int, CimHostUtilities, wtoN, (E *env, jclass c, jboolean e, jstring t), "(Z" S ")I", e, t)

/* CimConsoleCommand */
GLUE(jint, Int, CimConsoleCommand, consoleCommandN, (E *env, jobject o, jint h, jstring t, jobject v),
     "(" O "I" S V ")I", o, h, t, v)
GLUE(jint, Int, CimConsoleCommand, consoleCommandIssueN, (E *env, jobject o, jint h, jstring t),
     "(" O "I" S ")I", o, h, t)
GLUE(jint, Int, CimConsoleCommand, consoleCommandGetOutputN, (E *env, jobject o, jint h, jint s, jobject v),
     "(" O "II" V ")I", o, h, s, v)
GLUE(jint, Int, CimConsoleCommand, consoleCreateN, (E *env, jobject o, jstring n), "(" O S ")I", o, n)
GLUE(jint, Int, CimConsoleCommand, consoleDeleteN, (E *env, jobject o, jint h), "(" O "I)I", o, h)

/* CimDatasetDD */
GLUE(jint, Int, CimDatasetDD, concatenateN, (E *env, jobject o, jstring a, jstring b), "(" O S S ")I", o, a, b)
GLUE(jstring, Object, CimDatasetDD, toHexStringN, (E *env, jobject o), "(" O ")" S, o)
GLUE(jstring, Object, CimDatasetDD, getConcatIdentN, (E *env, jobject o), "(" O ")" S, o)
GLUE(jint, Int, CimDatasetDD, dynallocN, (E *env, jobject o), "(" O ")I", o)
GLUE(jint, Int, CimDatasetDD, dynfreeN, (E *env, jobject o), "(" O ")I", o)
GLUE(jint, Int, CimDatasetDD, dyninitN, (E *env, jobject o), "(" O ")I", o)

/* CimDatasetReader, CimDatasetWriter, CimDatasetInputStream, CimDatasetOutputStream */
CLOSE(CimDatasetReader)
GLUE(jint, Int, CimDatasetReader, openN, (E *env, jobject o, jstring n), "(" O S ")I", o, n)
GLUE(jstring, Object, CimDatasetReader, readRecordN, (E *env, jobject o, jint h), "(" O "I)" S, o, h)

/* readRecordN_old: the '_' in the Java name is "_1" in the symbol */
JNIEXPORT jint JNICALL Java_com_ibm_cim_host_CimDatasetReader_readRecordN_1old(E *env, jobject o, jint h,
                                                                             jcharArray b)
{
  jmethodID mid = method(env, "readRecordN_old", "(" O "I[C)I");
  return mid == NULL ? 0 : (*env)->CallStaticIntMethod(env, natives(env), mid, o, h, b);
}

CLOSE(CimDatasetWriter)
GLUE(jint, Int, CimDatasetWriter, openN, (E *env, jobject o, jstring n), "(" O S ")I", o, n)
GLUE(jint, Int, CimDatasetWriter, writeRecordN, (E *env, jobject o, jint h, jstring r), "(" O "I" S ")I", o, h, r)

CLOSE(CimDatasetInputStream)
GLUE(jint, Int, CimDatasetInputStream, openN, (E *env, jobject o, jstring n), "(" O S ")I", o, n)
GLUE(jint, Int, CimDatasetInputStream, readBytesN, (E *env, jobject o, jint h, jbyteArray b, jint l),
     "(" O "I[BI)I", o, h, b, l)

CLOSE(CimDatasetOutputStream)
GLUE(jint, Int, CimDatasetOutputStream, openN, (E *env, jobject o, jstring n), "(" O S ")I", o, n)
GLUE(jint, Int, CimDatasetOutputStream, writeBytesN, (E *env, jobject o, jint h, jbyteArray b, jint l),
     "(" O "I[BI)I", o, h, b, l)

/* CimDatasetUtilities */
GLUE(jint, Int, CimDatasetUtilities, memberExistsN, (E *env, jclass c, jstring d, jstring m), "(" S S ")I", d, m)

/* CimHFSFile */
GLUE(jint, Int, CimHFSFile, removeN, (E *env, jobject o, jstring n), "(" O S ")I", o, n)
GLUE(jint, Int, CimHFSFile, renameN, (E *env, jobject o, jstring a, jstring b), "(" O S S ")I", o, a, b)
GLUE(jint, Int, CimHFSFile, statN, (E *env, jobject o, jstring n), "(" O S ")I", o, n)
GLUE(jint, Int, CimHFSFile, chmodN, (E *env, jobject o, jstring n, jint m), "(" O S "I)I", o, n, m)
GLUE(jint, Int, CimHFSFile, chownN, (E *env, jobject o, jstring n, jint u, jint g), "(" O S "II)I", o, n, u, g)
GLUE(jint, Int, CimHFSFile, mkdirN, (E *env, jobject o, jstring n, jint m), "(" O S "I)I", o, n, m)

/* CimSystemCall */
GLUE(jint, Int, CimSystemCall, attachUtilitySpawnN, (E *env, jobject o, jstring p, jstring u, jstring op, jstring t,
     jstring d), "(" O S S S S S ")I", o, p, u, op, t, d)
GLUE(jint, Int, CimSystemCall, attachUtilityN, (E *env, jobject o, jstring u, jstring op, jstring t),
     "(" O S S S ")I", o, u, op, t)
GLUE(jint, Int, CimSystemCall, systemcallN, (E *env, jobject o, jstring p, jstring c), "(" O S S ")I", o, p, c)
