/*
 * STAND-IN for the engine library libmelvinia_core.so (the real one is a 3D renderer that is not
 * rebuilt here). It implements every native method of com.melvinia.core.JellyFishRenderer and
 * draws nothing: each handle keeps the state the Java side gave it (scene created, groups loaded,
 * parameters, surface size, offsets, last touch, pause state), and getGameObjectPosition answers
 * from what was loaded. encrypt and decrypt are the same byte transform (XOR with the key,
 * repeated), so each is the other's inverse under the same key; an empty key copies.
 * The one command it sends back: a tap (down, then up) on a handle holding the unlock widget
 * (a group loaded from ...com.xw.nativelock...) calls onCommand(575, "unlock").
 * Built by gcc during the Maven build (pom.xml, execution melvinia_core) into
 * target/libmelvinia_core.so.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
	int flag;
	char *text;
} Param;

typedef struct {
	int id;
	int paused;
	int width, height;
	long frames;
	float offsets[4];
	int xPixels, yPixels;
	int lastAction, lastId;
	float lastX, lastY;
	int downOnWidget;
	char *sceneType, *archive, *sceneFile;
	char **groups;
	int groupCount;
	Param *params;
	int paramCount;
} Engine;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Engine **engines;
static int engineCount;
static int nextId = 1;

static char *dupstr(JNIEnv *env, jstring s) {
	if (s == NULL)
		return strdup("");
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	char *r = strdup(c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return r;
}

/* Called with the lock held; NULL for 0 or an unknown handle. */
static Engine *find(jint nid) {
	for (int i = 0; i < engineCount; i++)
		if (engines[i] != NULL && engines[i]->id == nid)
			return engines[i];
	return NULL;
}

static void clearGroups(Engine *e) {
	for (int i = 0; i < e->groupCount; i++)
		free(e->groups[i]);
	free(e->groups);
	e->groups = NULL;
	e->groupCount = 0;
}

static void freeEngine(Engine *e) {
	clearGroups(e);
	for (int i = 0; i < e->paramCount; i++)
		free(e->params[i].text);
	free(e->params);
	free(e->sceneType);
	free(e->archive);
	free(e->sceneFile);
	free(e);
}

JNIEXPORT jint JNICALL Java_com_melvinia_core_JellyFishRenderer_surfaceCreated(JNIEnv *env, jobject self) {
	Engine *e = calloc(1, sizeof(Engine));
	pthread_mutex_lock(&lock);
	e->id = nextId++;
	engines = realloc(engines, (engineCount + 1) * sizeof(Engine *));
	engines[engineCount++] = e;
	pthread_mutex_unlock(&lock);
	return e->id;
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_destroyEngine(JNIEnv *env, jobject self, jint nid) {
	pthread_mutex_lock(&lock);
	for (int i = 0; i < engineCount; i++) {
		if (engines[i] != NULL && engines[i]->id == nid) {
			freeEngine(engines[i]);
			engines[i] = NULL;
		}
	}
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_onResume(JNIEnv *env, jobject self, jint nid) {
	pthread_mutex_lock(&lock);
	Engine *e = find(nid);
	if (e != NULL)
		e->paused = 0;
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_onPause(JNIEnv *env, jobject self, jint nid) {
	pthread_mutex_lock(&lock);
	Engine *e = find(nid);
	if (e != NULL)
		e->paused = 1;
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_onStop(JNIEnv *env, jobject self, jint nid, jboolean isLocked) {
	Java_com_melvinia_core_JellyFishRenderer_onPause(env, self, nid);
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_onOffsetsChanged(JNIEnv *env, jobject self,
		jfloat xOffset, jfloat yOffset, jfloat xStep, jfloat yStep, jint xPixels, jint yPixels, jint nid) {
	pthread_mutex_lock(&lock);
	Engine *e = find(nid);
	if (e != NULL) {
		e->offsets[0] = xOffset;
		e->offsets[1] = yOffset;
		e->offsets[2] = xStep;
		e->offsets[3] = yStep;
		e->xPixels = xPixels;
		e->yPixels = yPixels;
	}
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_createScene(JNIEnv *env, jobject self,
		jstring sceneType, jstring archiveName, jstring initSceneName, jint nid) {
	char *type = dupstr(env, sceneType), *archive = dupstr(env, archiveName), *scene = dupstr(env, initSceneName);
	pthread_mutex_lock(&lock);
	Engine *e = find(nid);
	if (e != NULL) {
		free(e->sceneType);
		free(e->archive);
		free(e->sceneFile);
		e->sceneType = type;
		e->archive = archive;
		e->sceneFile = scene;
		clearGroups(e);
	} else {
		free(type);
		free(archive);
		free(scene);
	}
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_surfaceChanged(JNIEnv *env, jobject self, jint w, jint h, jint nid) {
	pthread_mutex_lock(&lock);
	Engine *e = find(nid);
	if (e != NULL) {
		e->width = w;
		e->height = h;
	}
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_renderOneFrame(JNIEnv *env, jobject self, jint nid) {
	pthread_mutex_lock(&lock);
	Engine *e = find(nid);
	if (e != NULL)
		e->frames++;
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_surfaceTouchEvent(JNIEnv *env, jobject self,
		jint action, jint idx, jfloat x, jfloat y, jint nid) {
	int unlock = 0;
	pthread_mutex_lock(&lock);
	Engine *e = find(nid);
	if (e != NULL) {
		int widget = 0;
		for (int i = 0; i < e->groupCount; i++)
			if (strstr(e->groups[i], "com.xw.nativelock") != NULL)
				widget = 1;
		if (action == 0)
			e->downOnWidget = widget;
		else if (action == 1) {
			unlock = widget && e->downOnWidget;
			e->downOnWidget = 0;
		}
		e->lastAction = action;
		e->lastId = idx;
		e->lastX = x;
		e->lastY = y;
	}
	pthread_mutex_unlock(&lock);
	if (unlock) {
		jclass cls = (*env)->GetObjectClass(env, self);
		jmethodID mid = (*env)->GetMethodID(env, cls, "onCommand", "(ILjava/lang/String;)V");
		(*env)->CallVoidMethod(env, self, mid, 575, (*env)->NewStringUTF(env, "unlock"));
	}
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_onTouchEvent(JNIEnv *env, jobject self,
		jint count, jfloat x, jfloat y, jint nid) {
	Java_com_melvinia_core_JellyFishRenderer_surfaceTouchEvent(env, self, 2, 0, x, y, nid);
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_setParameter(JNIEnv *env, jobject self,
		jint flag, jstring data, jint nid) {
	char *text = dupstr(env, data);
	pthread_mutex_lock(&lock);
	Engine *e = find(nid);
	if (e != NULL) {
		int i = 0;
		while (i < e->paramCount && e->params[i].flag != flag)
			i++;
		if (i == e->paramCount) {
			e->params = realloc(e->params, (e->paramCount + 1) * sizeof(Param));
			e->params[e->paramCount++].flag = flag;
		} else {
			free(e->params[i].text);
		}
		e->params[i].text = text;
		text = NULL;
	}
	pthread_mutex_unlock(&lock);
	free(text);
}

/* The group is named after the last path segment of sceneName (the folder or archive). */
JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_loadSceneAddictive(JNIEnv *env, jobject self,
		jstring sceneType, jstring sceneName, jstring archiveName, jint nid) {
	char *path = dupstr(env, sceneName);
	size_t len = strlen(path);
	while (len > 1 && path[len - 1] == '/')
		path[--len] = '\0';
	char *slash = strrchr(path, '/');
	char *name = strdup(slash != NULL ? slash + 1 : path);
	free(path);
	pthread_mutex_lock(&lock);
	Engine *e = find(nid);
	if (e != NULL) {
		e->groups = realloc(e->groups, (e->groupCount + 1) * sizeof(char *));
		e->groups[e->groupCount++] = name;
		name = NULL;
	}
	pthread_mutex_unlock(&lock);
	free(name);
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_removeGroup(JNIEnv *env, jobject self,
		jstring groupName, jint nid) {
	char *name = dupstr(env, groupName);
	pthread_mutex_lock(&lock);
	Engine *e = find(nid);
	if (e != NULL) {
		for (int i = 0; i < e->groupCount; i++) {
			if (strcmp(e->groups[i], name) == 0) {
				free(e->groups[i]);
				e->groups[i] = e->groups[--e->groupCount];
				break;
			}
		}
	}
	pthread_mutex_unlock(&lock);
	free(name);
}

JNIEXPORT jstring JNICALL Java_com_melvinia_core_JellyFishRenderer_getEngineVersion(JNIEnv *env, jobject self, jint nid) {
	return (*env)->NewStringUTF(env, "stand-in");
}

/*
 * Objects stay where the scene put them: the origin, in the Transform@position form, for any
 * object of a handle that has a scene created or a group loaded; NULL otherwise.
 */
JNIEXPORT jstring JNICALL Java_com_melvinia_core_JellyFishRenderer_getGameObjectPosition(JNIEnv *env, jobject self,
		jstring sceneName, jstring objectName, jint nid) {
	int loaded = 0;
	pthread_mutex_lock(&lock);
	Engine *e = find(nid);
	if (e != NULL)
		loaded = (e->archive != NULL && e->archive[0] != '\0') || e->groupCount > 0;
	pthread_mutex_unlock(&lock);
	return loaded ? (*env)->NewStringUTF(env, "0 0 0 1") : NULL;
}

JNIEXPORT void JNICALL Java_com_melvinia_core_JellyFishRenderer_setScreenLockScene(JNIEnv *env, jobject self,
		jboolean isLock, jstring sceneType, jstring arcName, jstring sceneName, jint nid) {
	Java_com_melvinia_core_JellyFishRenderer_loadSceneAddictive(env, self, sceneType, arcName, sceneName, nid);
}

static jbyteArray transform(JNIEnv *env, jbyteArray input, jstring key) {
	jsize n = (*env)->GetArrayLength(env, input);
	char *k = dupstr(env, key);
	size_t kl = strlen(k);
	jbyte *buf = malloc(n > 0 ? n : 1);
	(*env)->GetByteArrayRegion(env, input, 0, n, buf);
	if (kl > 0)
		for (jsize i = 0; i < n; i++)
			buf[i] ^= k[i % kl];
	jbyteArray out = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, out, 0, n, buf);
	free(buf);
	free(k);
	return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_melvinia_core_JellyFishRenderer_encrypt(JNIEnv *env, jobject self,
		jbyteArray input, jstring key, jint nid) {
	return transform(env, input, key);
}

JNIEXPORT jbyteArray JNICALL Java_com_melvinia_core_JellyFishRenderer_decrypt(JNIEnv *env, jobject self,
		jbyteArray input, jstring key, jint nid) {
	return transform(env, input, key);
}

/*
 * For the tests only (src/test/java/com/melvinia/core/EngineProbe.java): the state kept for a
 * handle as text, or "none" for 0 or an unknown handle.
 */
JNIEXPORT jstring JNICALL Java_com_melvinia_core_EngineProbe_describe(JNIEnv *env, jclass cls, jint nid) {
	size_t cap = 512, len = 0;
	char *s = NULL;
	pthread_mutex_lock(&lock);
	Engine *e = find(nid);
	if (e != NULL) {
		cap += strlen(e->sceneType ? e->sceneType : "") + strlen(e->archive ? e->archive : "")
				+ strlen(e->sceneFile ? e->sceneFile : "");
		for (int i = 0; i < e->groupCount; i++)
			cap += strlen(e->groups[i]) + 1;
		for (int i = 0; i < e->paramCount; i++)
			cap += strlen(e->params[i].text) + 16;
		s = malloc(cap);
		len += snprintf(s + len, cap - len, "scene=%s|%s|%s groups=[", e->sceneType ? e->sceneType : "",
				e->archive ? e->archive : "", e->sceneFile ? e->sceneFile : "");
		for (int i = 0; i < e->groupCount; i++)
			len += snprintf(s + len, cap - len, "%s%s", i ? "," : "", e->groups[i]);
		len += snprintf(s + len, cap - len, "] params=[");
		for (int i = 0; i < e->paramCount; i++)
			len += snprintf(s + len, cap - len, "%s%d=%s", i ? "," : "", e->params[i].flag, e->params[i].text);
		snprintf(s + len, cap - len, "] paused=%d size=%dx%d frames=%ld offsets=%g,%g,%g,%g,%d,%d touch=%d,%d,%g,%g",
				e->paused, e->width, e->height, e->frames, e->offsets[0], e->offsets[1],
				e->offsets[2], e->offsets[3], e->xPixels, e->yPixels, e->lastAction, e->lastId, e->lastX, e->lastY);
	}
	pthread_mutex_unlock(&lock);
	jstring r = (*env)->NewStringUTF(env, s != NULL ? s : "none");
	free(s);
	return r;
}
