// A small stand-in for Firebase Crashlytics' background worker, not the real SDK: it runs each task
// at once on the caller's thread, so that what a task writes is there when b returns.
package j.d.c.l.e.k;

public class Worker {
    public void b(Runnable task) {
        task.run();
    }
}
