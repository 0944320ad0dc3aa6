/*
 * Sets the receiver's monthModelManager field to the HemisphereSettings passed in, as Dagger's
 * member injection for DailyNotifReceiver; this must run before the receiver reads that field.
 */
package notify;

import app.calendar2.HemisphereSettings;
import com.cs.biodyapp.service.alarm.DailyNotifReceiver;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DailyNotifReceiver_MembersInjector {
  @InjectedFieldSignature("com.cs.biodyapp.service.alarm.DailyNotifReceiver.monthModelManager")
  public static void injectMonthModelManager(DailyNotifReceiver instance,
      HemisphereSettings monthModelManager) {
    instance.monthModelManager = monthModelManager;
  }
}
