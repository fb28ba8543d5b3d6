/*
 * Plays the Android system and the game runtime in Robolectric. It keeps a static stack of
 * activity controllers and runs steps, both for the play test that reads a calls file and for the
 * other tests. Every step ends in settle, which idles the main looper, starts each requested
 * activity and tears down finishing ones, repeating until nothing changes. The stack and toast
 * count are static and shared across tests, so launch resets them and stops timers left from the
 * previous run. logs and printScreen read the results.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sycy.kpdjymn.R;

import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动器: 在 Robolectric 中做安卓系统和 LayaAir 运行时的那部分, 逐行执行 -Dcalls 指定的文件:
 * launch 启动桌面入口; click &lt;id&gt; 点击最上层界面的控件; 其他行为 JSBridge 方法名加可选的 JSON 参数.
 * mvn -q test -Dtest=Launcher -Dcalls=examples/game.calls
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    //已启动的Activity, 最后一个在最上层
    static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * How many toasts have been printed, so printScreen prints each new toast once.
     */
    static int toastCount = 0;

    @Test
    public void play() throws Exception {
        // Sends Android log output to stdout so it interleaves with the printed steps.
        ShadowLog.stream = System.out;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Blank lines and lines starting with # are skipped; a # after leading spaces is not
            // treated as a comment.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            run(line.trim());
            printScreen();
        }
    }

    //执行一步, 然后让主线程和被启动的Activity都跑完
    static void run(String line) throws Exception {
        // Limit 2 keeps the argument whole: "setTips [\"tip1\",\"tip2\"]" gives the name setTips
        // and the full array text.
        String[] parts = line.split(" ", 2);
        String arg = parts.length > 1 ? parts[1] : null;
        Application app = RuntimeEnvironment.getApplication();
        if (parts[0].equals("launch")) {
            // launch acts as a fresh process: old timers are stopped and the stack and toast count
            // cleared before the launcher activity starts.
            stopTimers();
            stack.clear();
            toastCount = 0;
            start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        } else if (parts[0].equals("click")) {
            // The id name is looked up in R.id by reflection, so "click agree" clicks R.id.agree
            // on the top activity; an unknown name throws NoSuchFieldException.
            top().findViewById(R.id.class.getField(arg).getInt(null)).performClick();
        } else {
            // nextValue types the argument: "42.6" becomes a Double, "false" a Boolean,
            // "\"#ff0000\"" a String and "{}" a JSONObject; no argument passes null.
            call(parts[0], arg == null ? null : new JSONTokener(arg).nextValue());
        }
        // Every step ends settled, so callers can assert right after run.
        settle();
    }

    //LayaAir 运行时调用 JSBridge 的静态方法
    static void call(String name, Object value) throws Exception {
        // The first public method with the name, in getMethods order, is called; overloads are not
        // told apart.
        for (Method method : JSBridge.class.getMethods()) {
            if (!method.getName().equals(name)) {
                continue;
            }
            // A method with no parameters ignores any argument.
            if (method.getParameterTypes().length == 0) {
                method.invoke(null);
            } else if (method.getParameterTypes()[0] == double.class) {
                // The JSON number is converted, so "loading 42" still reaches a double parameter
                // as 42.0.
                method.invoke(null, ((Number) value).doubleValue());
            } else {
                // Other values pass as parsed; a type mismatch fails in invoke, and exceptions
                // from the bridge come wrapped in InvocationTargetException.
                method.invoke(null, value);
            }
            return;
        }
        throw new IllegalArgumentException("JSBridge 没有方法 " + name);
    }

    //上次启动留下的每秒计时器: 主Activity置空后, 它们下一次执行时出错结束, 如同旧进程被杀
    static void stopTimers() throws InterruptedException {
        JSBridge.mMainActivity = null;
        // java.util.Timer threads are named Timer-N by default; their expected failure is
        // swallowed, and each gets up to 3 seconds to end.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                thread.setUncaughtExceptionHandler((timer, e) -> { });
                thread.join(3000);
            }
        }
    }

    static void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, as a real launch would.
        stack.add(Robolectric.buildActivity(activity, intent).setup());
    }

    static void settle() throws ClassNotFoundException {
        boolean changed = true;
        // Repeats until a pass changes nothing, since a new or destroyed activity can post work or
        // start further activities.
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                start(intent);
                changed = true;
            }
            // Iterates a copy because finishing controllers are removed from stack inside the
            // loop.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller.get().isFinishing()) {
                    // Finishing activities go through pause, stop and destroy before leaving the
                    // stack.
                    controller.pause().stop().destroy();
                    stack.remove(controller);
                    changed = true;
                }
            }
        }
    }

    static Activity top() {
        // Null once every activity has finished, as after refusing the privacy policy.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    //某个tag下的日志内容
    static List<String> logs(String tag) {
        // Messages only, in logged order, for that one tag.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static void printScreen() {
        // With no top activity only a no-screen line is printed.
        if (top() == null) {
            System.out.println("  没有界面");
            return;
        }
        System.out.println("  界面: " + top().getClass().getSimpleName());
        printViews(top().getWindow().getDecorView(), top().getResources());
        // Only the latest dialog is printed, and only while it is showing; its view ids are
        // resolved with the top activity's resources.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  弹窗: " + dialog.getClass().getSimpleName());
            printViews(dialog.getWindow().getDecorView(), top().getResources());
        }
        // A toast is printed only when the shown count has grown since the last print.
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void printViews(View view, Resources resources) {
        // Hidden views are skipped together with their children.
        if (!view.isShown()) {
            return;
        }
        String id = "";
        try {
            // Views without an id print none; an id with no resource entry throws and is treated
            // the same.
            id = view.getId() == View.NO_ID ? "" : resources.getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            id = "";
        }
        // A WebView prints its URL in place of text.
        String text = view instanceof TextView ? ((TextView) view).getText().toString()
                : view instanceof WebView ? ((WebView) view).getUrl() : "";
        // Views with neither id nor text are not printed, but their children are still visited.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("    " + view.getClass().getSimpleName() + " " + id + " " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), resources);
            }
        }
    }
}
