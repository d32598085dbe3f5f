/*
 * Keeps a comms object, a logger, a timer and the timer's name. Its inner PingTask is a TimerTask
 * whose run logs the current System.nanoTime value. It then calls through the comms object's i
 * field and hands any exception to that object's d method.
 */
package app.mqtt;

import app.logging.Logger;
import app.logging.LoggerFactory;

import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.client.mqttv3.MqttException;

public final class PingSender {
    public org.eclipse.paho.client.mqttv3.internal.a_2 comms;
    public static final int DEFAULT_STATE = 0;
    public final Logger log = LoggerFactory.getLogger("r5.l");
    public Timer timer;
    public String timerName;

    public final class PingTask extends TimerTask {
        @Override
        public final void run() {
            PingSender.this.log.trace("r5.l", "PingTask.run", "660", new Object[]{System.nanoTime()});
            // The field is read once, so the call and the error handling both use the same object
            // even if the field is reassigned meanwhile.
            org.eclipse.paho.client.mqttv3.internal.a_2 localComms = PingSender.this.comms;
            // No exception leaves run, so a failure does not end the Timer's background thread and
            // cancel later tasks.
            try {
                localComms.i.a();
            } catch (MqttException e) {
                localComms.d(e);
            } catch (Exception e) {
                localComms.d(e);
            }
        }
    }
}
