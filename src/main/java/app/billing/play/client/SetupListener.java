/*
 * Runs its stored task once setup reports result code 0; a null task or any other code does
 * nothing, and b() ignores its call.
 */
package app.billing.play.client;

public final class SetupListener implements j.a.a.a.e {

  public final Runnable runnable;

  @Override
  public void a(j.a.a.a.g_2 billingResult) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      if (billingResult.a == 0) {
          Runnable runnable = this.runnable;
          if (runnable != null) {
              runnable.run();
          }
      }
  }

  @Override
  public void b() {
  }

  public SetupListener(Runnable runnable) {
      this.runnable = runnable;
  }
}
