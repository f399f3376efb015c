package app.dnd.convert;

/**
 * The application's context. The host sets the active view of its window manager.
 */
public final class AppContext {

	public static final AppContext instance = new AppContext();

	private final WindowManager windowManager = new WindowManager();

	public WindowManager getWindowManager() {
		return windowManager;
	}

	public static final class WindowManager {
		private Object activeView;

		public Object getActiveView() {
			return activeView;
		}

		public void setActiveView(Object activeView) {
			this.activeView = activeView;
		}
	}
}
