/*
 * Stand-in for libAFBLE, the pen's native decoder (com.galvero.pen.AFRawDevice), which is not
 * available. It decodes nothing: requests and pen messages travel as plain ASCII text, the same
 * format the pen stand-in (stubs/com/galvero/device/StandInPen.java) speaks.
 *   phone -> pen: askBle(code) is "Q<code>", readPenSomeRecord(start, length) is "R<start>_<length>".
 *   pen -> phone: one message per notification, "<kind>_<field>_...", returned as is by getPencode:
 *     1_x_y_type_page (live dot), 4_<char codes> (firmware), 5_<state>_<level/10> (battery),
 *     6_b1_b2_b3_b4 (flash used), 7_79_75 (memory cleared), 8_b1_b2_b3_b4 (memory offset),
 *     9_pos_n_<type_page_y_x for n dots> (stored dots from memory position pos, one unit a dot);
 *     for 9 the dots are kept here and getPencode returns "9_pos_n".
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static long base;         /* memory position of the batch being read */
static int slots;         /* its length */
static int *dots;         /* 4 ints a slot */
static char *filled;
static int last[4];       /* last live dot: x, y, type, page */
static int haveLast;

static jstring str(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s); }

static jbyteArray bytes(JNIEnv *env, const char *s) {
    jsize n = (jsize) strlen(s);
    jbyteArray out = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) s);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_galvero_pen_AFRawDevice_getPencode(JNIEnv *env, jclass cls, jbyteArray data) {
    jsize n = (*env)->GetArrayLength(env, data);
    char *msg = malloc(n + 1);
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) msg);
    msg[n] = 0;
    pthread_mutex_lock(&lock);
    if (msg[0] == '1' && msg[1] == '_') {
        haveLast = sscanf(msg, "1_%d_%d_%d_%d", &last[0], &last[1], &last[2], &last[3]) == 4;
    } else if (msg[0] == '9' && msg[1] == '_') {
        long pos;
        int count, used, v[4];
        char *p = msg;
        if (sscanf(p, "9_%ld_%d%n", &pos, &count, &used) == 2) {
            p += used;
            for (int i = 0; i < count && sscanf(p, "_%d_%d_%d_%d%n", &v[0], &v[1], &v[2], &v[3], &used) == 4; i++, p += used) {
                long slot = pos - base + i;
                if (slot >= 0 && slot < slots) {
                    memcpy(&dots[slot * 4], v, sizeof v);
                    filled[slot] = 1;
                }
            }
            snprintf(msg, n + 1, "9_%ld_%d", pos, count);
        }
    }
    pthread_mutex_unlock(&lock);
    jstring out = str(env, msg);
    free(msg);
    return out;
}

/* 1: the pen-up that closes a stroke whose up never came; 2: memory cleared. */
JNIEXPORT jstring JNICALL Java_com_galvero_pen_AFRawDevice_evt(JNIEnv *env, jclass cls, jint what) {
    char msg[64] = "";
    pthread_mutex_lock(&lock);
    if (what == 1 && haveLast && last[2] != 2) {
        snprintf(msg, sizeof msg, "1_%d_%d_2_%d", last[0], last[1], last[3]);
    }
    haveLast = 0;
    if (what == 2) {
        slots = 0;
    }
    pthread_mutex_unlock(&lock);
    return str(env, msg);
}

/* The stored dots of the current batch in memory order, 4 ints each (type, page, y, x). */
JNIEXPORT jintArray JNICALL Java_com_galvero_pen_AFRawDevice_offlineDecode(JNIEnv *env, jclass cls, jint unused) {
    pthread_mutex_lock(&lock);
    int count = 0;
    int *out = malloc(sizeof(int) * 4 * (slots + 1));
    for (int i = 0; i < slots; i++) {
        if (filled[i]) {
            memcpy(&out[count * 4], &dots[i * 4], sizeof(int) * 4);
            count++;
        }
    }
    pthread_mutex_unlock(&lock);
    jintArray arr = (*env)->NewIntArray(env, count * 4);
    (*env)->SetIntArrayRegion(env, arr, 0, count * 4, out);
    free(out);
    return arr;
}

/* 1: the paper sizes (JSON), kept by the caller; 2: the read position, a file of that path. */
JNIEXPORT jstring JNICALL Java_com_galvero_pen_AFRawDevice_setvar(JNIEnv *env, jclass cls, jint what, jstring value) {
    const char *v = (*env)->GetStringUTFChars(env, value, NULL);
    if (what == 2) {
        FILE *f = fopen(v, "w");
        if (f) {
            fclose(f);
        }
    }
    jstring out = str(env, v);
    (*env)->ReleaseStringUTFChars(env, value, v);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_galvero_pen_AFRawDevice_askBle(JNIEnv *env, jclass cls, jint code) {
    char msg[32];
    snprintf(msg, sizeof msg, "Q%d", code);
    return bytes(env, msg);
}

JNIEXPORT jbyteArray JNICALL Java_com_galvero_pen_AFRawDevice_readPenSomeRecord(JNIEnv *env, jclass cls, jlong start, jint length) {
    char msg[64];
    snprintf(msg, sizeof msg, "R%ld_%d", (long) start, length);
    return bytes(env, msg);
}

JNIEXPORT void JNICALL Java_com_galvero_pen_AFRawDevice_cleanOffline(JNIEnv *env, jclass cls, jint start, jint length) {
    pthread_mutex_lock(&lock);
    free(dots);
    free(filled);
    base = start;
    slots = length > 0 ? length : 0;
    dots = calloc((size_t) slots * 4 + 1, sizeof(int));
    filled = calloc((size_t) slots + 1, 1);
    pthread_mutex_unlock(&lock);
}
