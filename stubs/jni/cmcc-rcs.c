/*
 * Stand-in for the native library cmcc-rcs (libcmcc-rcs.so) that com.zentezo.yellowpage.jni.Jni
 * loads; the original is not available. initLoc reads "prefix,place" lines from the four data
 * files, findLoc gives the place of the longest listed prefix of a number (or null), match and
 * indexOfName give the Java char index where a text first stands in a source (or -1). The
 * payment-key getters have no keys here and return null.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct { char *prefix; char *place; } Entry;
static Entry *entries;
static size_t count, cap;

static void load(JNIEnv *env, jstring path) {
	if (path == NULL) return;
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	FILE *f = p ? fopen(p, "r") : NULL;
	if (p) (*env)->ReleaseStringUTFChars(env, path, p);
	if (f == NULL) return;
	char line[512];
	while (fgets(line, sizeof line, f)) {
		line[strcspn(line, "\r\n")] = 0;
		char *comma = strchr(line, ',');
		if (comma == NULL || comma == line || comma[1] == 0) continue;
		*comma = 0;
		if (count == cap) {
			Entry *e = realloc(entries, (cap ? cap * 2 : 64) * sizeof *e);
			if (e == NULL) break;
			entries = e;
			cap = cap ? cap * 2 : 64;
		}
		entries[count].prefix = strdup(line);
		entries[count].place = strdup(comma + 1);
		count++;
	}
	fclose(f);
}

JNIEXPORT void JNICALL Java_com_zentezo_yellowpage_jni_Jni_initLoc(JNIEnv *env, jclass c,
		jstring d0, jstring d1, jstring d2, jstring d3) {
	for (size_t i = 0; i < count; i++) { free(entries[i].prefix); free(entries[i].place); }
	count = 0;
	load(env, d0); load(env, d1); load(env, d2); load(env, d3);
}

JNIEXPORT jstring JNICALL Java_com_zentezo_yellowpage_jni_Jni_findLoc(JNIEnv *env, jclass c,
		jstring source) {
	if (source == NULL) return NULL;
	const char *s = (*env)->GetStringUTFChars(env, source, NULL);
	if (s == NULL) return NULL;
	const char *best = NULL;
	size_t bestLen = 0;
	for (size_t i = 0; i < count; i++) {
		size_t n = strlen(entries[i].prefix);
		if (n > bestLen && strncmp(s, entries[i].prefix, n) == 0) { best = entries[i].place; bestLen = n; }
	}
	(*env)->ReleaseStringUTFChars(env, source, s);
	return best ? (*env)->NewStringUTF(env, best) : NULL;
}

/* First Java char index of needle in source, or -1. */
static jint indexOf(JNIEnv *env, jstring source, jstring needle) {
	if (source == NULL || needle == NULL) return -1;
	jsize n = (*env)->GetStringLength(env, source), m = (*env)->GetStringLength(env, needle);
	const jchar *s = (*env)->GetStringChars(env, source, NULL);
	const jchar *t = (*env)->GetStringChars(env, needle, NULL);
	jint found = -1;
	if (s && t)
		for (jsize i = 0; i + m <= n; i++)
			if (memcmp(s + i, t, m * sizeof(jchar)) == 0) { found = i; break; }
	if (s) (*env)->ReleaseStringChars(env, source, s);
	if (t) (*env)->ReleaseStringChars(env, needle, t);
	return found;
}

JNIEXPORT jint JNICALL Java_com_zentezo_yellowpage_jni_Jni_match(JNIEnv *env, jclass c,
		jstring source, jstring pattern) {
	return indexOf(env, source, pattern);
}

JNIEXPORT jint JNICALL Java_com_zentezo_yellowpage_jni_Jni_indexOfName(JNIEnv *env, jclass c,
		jstring source, jstring name) {
	return indexOf(env, source, name);
}

#define NO_KEY(name) JNIEXPORT jstring JNICALL \
	Java_com_zentezo_yellowpage_jni_Jni_##name(JNIEnv *env, jclass c) { return NULL; }
NO_KEY(getAliPayPID)
NO_KEY(getAliPaySeller)
NO_KEY(getAliPayPriRSA)
NO_KEY(getAliPayPubRSA)
NO_KEY(getFlowOrderSignVerifyKey)
NO_KEY(getAliPayPID2)
NO_KEY(getAliPaySeller2)
NO_KEY(getAliPayPriRSA2)
NO_KEY(getAliPayPubRSA2)
