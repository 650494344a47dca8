/*
 * Holds the application's label bundle, message bundle and locale in static fields that setters
 * fill and getters return. Each field is null until its setter runs; RamiPanel reads both bundles
 * in its field initialisers and calls getString on them, so both must be set before any RamiPanel
 * is built. The private constructor leaves getInstance's object as the only instance.
 */
package lordafen.gui;

import java.util.Locale;
import java.util.ResourceBundle;

public class Resources {
	private final static Resources instance = new Resources();
	private static ResourceBundle labelsBundle = null;
	private static ResourceBundle messagesBundle = null;
	private static Locale locale = null;

	//{{{ Resources constructor
	private Resources() {
	}
	//}}}

	//{{{ setLabelsBundle( ResourceBundle rb)
	public static void setLabelsBundle( ResourceBundle rb) {
		labelsBundle = rb;
	}
	//}}}

	//{{{ setMessagesBundle( ResourceBundle rb)
	public static void setMessagesBundle( ResourceBundle rb) {
		messagesBundle = rb;
	}
	//}}}

	//{{{ setLocale( Locale localeToSet)
	public static void setLocale( Locale localeToSet) {
		locale = localeToSet;
	}
	//}}}

	//{{{ getInstance() : Resources
	public static Resources getInstance() {
		return instance;
	}
	//}}}

	//{{{ getLabelsBundle() : ResourceBundle
	public static ResourceBundle getLabelsBundle() {
		return labelsBundle;
	}
	//}}}

	//{{{ getMessagesBundle() : ResourceBundle
	public static ResourceBundle getMessagesBundle() {
		return messagesBundle;
	}
	//}}}

	//{{{ getLocale() : Locale
	public static Locale getLocale() {
		return locale;
	}
	//}}}
}
