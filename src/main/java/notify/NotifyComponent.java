package notify;

import com.cs.biodyapp.service.alarm.DailyNotifReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the application component fills the daily notification receiver.
 */
@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface NotifyComponent {
  void injectReceiver(DailyNotifReceiver dailyNotifReceiver);
}
