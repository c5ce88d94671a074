/*
 * Each run of this TimerTask forwards the tick to the static GameController.timerTick, passing the
 * stored controller.
 */
package unnamed;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
  private final GameController owner;

  CountdownTask(GameController owner) {
    this.owner = owner;
  }

  public final void run() {
    GameController.timerTick(this.owner);
  }
}
