/*
 * Events the main screens send, each a nested subclass of UiEvent. All but RateApp and ShowAd are
 * stateless singletons with private constructors, reached through INSTANCE, so a handler can match
 * them by type or by ==. Their equals checks only the type, hashCode returns a fixed constant and
 * toString returns a name. RateApp and ShowAd each carry one boolean and compare and hash by it,
 * so two events built with the same flag are equal.
 */
package com.elnetra.featuremain.ui;

import events.ScreenEvent;

public abstract class UiEvent implements
   ScreenEvent {
   /**
    * Called by the int constructor below; every subclass goes through that one.
    */
   private UiEvent() {
   }

   /**
    * The argument is ignored; every subclass passes 0 and ends in the private no-argument
    * constructor.
    */
   public UiEvent(int unused) {
      this();
   }

   /**
    * Final class with a private constructor, so INSTANCE, built in the static block, is the only
    * ActionBack there is.
    */
   public static final class ActionBack extends UiEvent {
      public static final ActionBack INSTANCE;

      static {
         INSTANCE = new ActionBack();
      }

      private ActionBack() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Because only one instance exists, this type test agrees with the identity check
            // above; for null it returns false.
            return other instanceof ActionBack ? true : false;
         }
      }

      public int hashCode() {
         // Any fixed value keeps equal objects hashing alike, since every ActionBack equals every
         // other.
         return -262497316;
      }

      public String toString() {
         return "ActionBack";
      }
   }

   /**
    * Same singleton pattern as ActionBack; it compares equal only to itself, so equals and == give
    * the same answer.
    */
   public static final class ActionBackToCreate extends UiEvent {
      public static final ActionBackToCreate INSTANCE;

      static {
         INSTANCE = new ActionBackToCreate();
      }

      private ActionBackToCreate() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof ActionBackToCreate ? true : false;
         }
      }

      public int hashCode() {
         return 1323300691;
      }

      public String toString() {
         return "ActionBackToCreate";
      }
   }

   /**
    * Singleton; its constant hash only has to stay fixed, since equality never looks at it.
    */
   public static final class ActionBackToHome extends UiEvent {
      public static final ActionBackToHome INSTANCE;

      static {
         INSTANCE = new ActionBackToHome();
      }

      private ActionBackToHome() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof ActionBackToHome ? true : false;
         }
      }

      public int hashCode() {
         return 908784886;
      }

      public String toString() {
         return "ActionBackToHome";
      }
   }

   /**
    * Singleton; its toString text differs in case from the class name.
    */
   public static final class CreateQrCode extends UiEvent {
      public static final CreateQrCode INSTANCE;

      static {
         INSTANCE = new CreateQrCode();
      }

      private CreateQrCode() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof CreateQrCode ? true : false;
         }
      }

      public int hashCode() {
         return 1585474441;
      }

      public String toString() {
         // Returns "CreateQRCode" with capital Q, R and C, so text matched against the class name
         // CreateQrCode would not agree.
         return "CreateQRCode";
      }
   }

   /**
    * Stateless singleton: two sends of it cannot be told apart, so a consumer that drops
    * duplicates by equals would keep only one.
    */
   public static final class OpenBatchScanScreen extends UiEvent {
      public static final OpenBatchScanScreen INSTANCE;

      static {
         INSTANCE = new OpenBatchScanScreen();
      }

      private OpenBatchScanScreen() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof OpenBatchScanScreen ? true : false;
         }
      }

      public int hashCode() {
         return -2015642694;
      }

      public String toString() {
         return "OpenBatchScanScreen";
      }
   }

   /**
    * Singleton whose INSTANCE is assigned in the static block as the class is initialised.
    */
   public static final class OpenFeedback extends UiEvent {
      public static final OpenFeedback INSTANCE;

      static {
         INSTANCE = new OpenFeedback();
      }

      private OpenFeedback() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof OpenFeedback ? true : false;
         }
      }

      public int hashCode() {
         return -1858416690;
      }

      public String toString() {
         return "OpenFeedback";
      }
   }

   /**
    * Singleton; it holds no screen arguments, so the event carries nothing beyond its type.
    */
   public static final class OpenHistoryScreen extends UiEvent {
      public static final OpenHistoryScreen INSTANCE;

      static {
         INSTANCE = new OpenHistoryScreen();
      }

      private OpenHistoryScreen() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof OpenHistoryScreen ? true : false;
         }
      }

      public int hashCode() {
         return -125488265;
      }

      public String toString() {
         return "OpenHistoryScreen";
      }
   }

   /**
    * Singleton; toString gives "OpenHome", the same text as the class name, as for most events
    * here.
    */
   public static final class OpenHome extends UiEvent {
      public static final OpenHome INSTANCE;

      static {
         INSTANCE = new OpenHome();
      }

      private OpenHome() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof OpenHome ? true : false;
         }
      }

      public int hashCode() {
         return -310549080;
      }

      public String toString() {
         return "OpenHome";
      }
   }

   /**
    * Singleton; every OpenImageScanEmptyScreen reference in use is this same INSTANCE.
    */
   public static final class OpenImageScanEmptyScreen extends UiEvent {
      public static final OpenImageScanEmptyScreen INSTANCE;

      static {
         INSTANCE = new OpenImageScanEmptyScreen();
      }

      private OpenImageScanEmptyScreen() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof OpenImageScanEmptyScreen ? true : false;
         }
      }

      public int hashCode() {
         return -825904822;
      }

      public String toString() {
         return "OpenImageScanEmptyScreen";
      }
   }

   /**
    * Singleton; like the other Open events it names a destination and carries no arguments.
    */
   public static final class OpenPolicy extends UiEvent {
      public static final OpenPolicy INSTANCE;

      static {
         INSTANCE = new OpenPolicy();
      }

      private OpenPolicy() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof OpenPolicy ? true : false;
         }
      }

      public int hashCode() {
         return -1855912005;
      }

      public String toString() {
         return "OpenPolicy";
      }
   }

   /**
    * Singleton whose equals, hashCode and toString all ignore state, since there is none.
    */
   public static final class OpenSetting extends UiEvent {
      public static final OpenSetting INSTANCE;

      static {
         INSTANCE = new OpenSetting();
      }

      private OpenSetting() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof OpenSetting ? true : false;
         }
      }

      public int hashCode() {
         return 685243623;
      }

      public String toString() {
         return "OpenSetting";
      }
   }

   /**
    * Value event, not a singleton: each send builds a new object, and equality depends only on
    * isForceShow.
    */
   public static final class RateApp extends UiEvent {
      public final boolean isForceShow;

      public RateApp() {
         // The no-argument form defaults isForceShow to false.
         this(false);
      }

      public RateApp(boolean isForceShow) {
         super(0);
         this.isForceShow = isForceShow;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            if (other instanceof RateApp) {
               RateApp otherEvent = (RateApp)other;
               // Two RateApp objects are equal exactly when their flags match; null and other
               // types fall through to false.
               if (this.isForceShow == otherEvent.isForceShow) {
                  return true;
               }
            }

            return false;
         }
      }

      public int hashCode() {
         // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible events
         // hash apart while equal ones hash alike.
         return Boolean.hashCode(this.isForceShow);
      }

      public String toString() {
         return "RateApp(isForceShow=" + this.isForceShow + ")";
      }
   }

   /**
    * Singleton; a handler matching it by == finds the same INSTANCE each time it is sent.
    */
   public static final class ReopenMainActivity extends UiEvent {
      public static final ReopenMainActivity INSTANCE;

      static {
         INSTANCE = new ReopenMainActivity();
      }

      private ReopenMainActivity() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof ReopenMainActivity ? true : false;
         }
      }

      public int hashCode() {
         return 640538660;
      }

      public String toString() {
         return "ReopenMainActivity";
      }
   }

   /**
    * From here on INSTANCE is set by a field initialiser rather than a static block; both run
    * during class initialisation, with the same effect.
    */
   public static final class ShowScanSettings extends UiEvent {
      public static final ShowScanSettings INSTANCE = new ShowScanSettings();

      private ShowScanSettings() {
         super(0);
      }

      public boolean equals(Object other) {
         // No identity shortcut here; the type test alone gives the same result and is false for
         // null.
         return other instanceof ShowScanSettings;
      }

      public int hashCode() {
         return 1276489699;
      }

      public String toString() {
         return "ShowScanSettings";
      }
   }

   /**
    * Singleton built the same way as ShowScanSettings, with INSTANCE set in its declaration.
    */
   public static final class ShowSettingsTag extends UiEvent {
      public static final ShowSettingsTag INSTANCE = new ShowSettingsTag();

      private ShowSettingsTag() {
         super(0);
      }

      public boolean equals(Object other) {
         return other instanceof ShowSettingsTag;
      }

      public int hashCode() {
         return 1743317315;
      }

      public String toString() {
         return "ShowSettingsTag";
      }
   }

   public static final class ShowQrEmptyTag extends UiEvent {
      public static final ShowQrEmptyTag INSTANCE = new ShowQrEmptyTag();

      private ShowQrEmptyTag() {
         super(0);
      }

      public boolean equals(Object other) {
         return other instanceof ShowQrEmptyTag;
      }

      public int hashCode() {
         return 94585243;
      }

      public String toString() {
         return "ShowQrEmptyTag";
      }
   }

   public static final class ShowSettingsDetail extends UiEvent {
      public static final ShowSettingsDetail INSTANCE = new ShowSettingsDetail();

      private ShowSettingsDetail() {
         super(0);
      }

      public boolean equals(Object other) {
         return other instanceof ShowSettingsDetail;
      }

      public int hashCode() {
         return 556058787;
      }

      public String toString() {
         return "ShowSettingsDetail";
      }
   }

   /**
    * Singleton; toString returns exactly the class name, so logs of it match the type.
    */
   public static final class ShowQrEmpty extends UiEvent {
      public static final ShowQrEmpty INSTANCE = new ShowQrEmpty();

      private ShowQrEmpty() {
         super(0);
      }

      public boolean equals(Object other) {
         return other instanceof ShowQrEmpty;
      }

      public int hashCode() {
         return 1103639461;
      }

      public String toString() {
         return "ShowQrEmpty";
      }
   }

   /**
    * Singleton with a fixed hash; a set keyed by these events holds at most one of each type.
    */
   public static final class ShowImageScan extends UiEvent {
      public static final ShowImageScan INSTANCE = new ShowImageScan();

      private ShowImageScan() {
         super(0);
      }

      public boolean equals(Object other) {
         return other instanceof ShowImageScan;
      }

      public int hashCode() {
         return 1462483168;
      }

      public String toString() {
         return "ShowImageScan";
      }
   }

   public static final class ShowBatchScanDone extends UiEvent {
      public static final ShowBatchScanDone INSTANCE = new ShowBatchScanDone();

      private ShowBatchScanDone() {
         super(0);
      }

      public boolean equals(Object other) {
         return other instanceof ShowBatchScanDone;
      }

      public int hashCode() {
         // A constant hash is enough here because at most one ShowBatchScanDone exists and all
         // compare equal.
         return 1804879293;
      }

      public String toString() {
         return "ShowBatchScanDone";
      }
   }

   /**
    * Carries no error detail: every ScanError equals every other, so handlers cannot tell failures
    * apart from the event.
    */
   public static final class ScanError extends UiEvent {
      public static final ScanError INSTANCE = new ScanError();

      private ScanError() {
         super(0);
      }

      public boolean equals(Object other) {
         return other instanceof ScanError;
      }

      public int hashCode() {
         return 917734230;
      }

      public String toString() {
         return "ScanError";
      }
   }

   /**
    * Holds no item reference; the event says only that a toggle was asked for.
    */
   public static final class ToggleFavorite extends UiEvent {
      public static final ToggleFavorite INSTANCE = new ToggleFavorite();

      private ToggleFavorite() {
         super(0);
      }

      public boolean equals(Object other) {
         return other instanceof ToggleFavorite;
      }

      public int hashCode() {
         return 1241786341;
      }

      public String toString() {
         return "ToggleFavorite";
      }
   }

   /** Whether the screen's ads show, sent as a screen closes (false) or returns. */
   public static final class ShowAd extends UiEvent {
      /**
       * Set once in the constructor; final, so an event's meaning cannot change after it is sent.
       */
      public final boolean show;

      public ShowAd(boolean show) {
         super(0);
         this.show = show;
      }

      public boolean equals(Object other) {
         // Equal only to a ShowAd with the same flag, and hashCode follows that same flag, so
         // equal events hash alike; Boolean.hashCode gives 1231 or 1237.
         return other instanceof ShowAd && ((ShowAd) other).show == this.show;
      }

      public int hashCode() {
         return Boolean.hashCode(this.show);
      }

      public String toString() {
         return "ShowAd(show=" + this.show + ")";
      }
   }
}
