// Stand-in for Forge's Event: base of every event; any event may be canceled and carry a result.
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean cancel) { canceled = cancel; }
    public Result getResult() { return result; }
    public void setResult(Result value) { result = value; }
}
