package com.garmerel.cubit.modules;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.ServerTest;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/** Stored server data and lookups shared by the module and chart tests (J06-J09). */
abstract class ModuleTestBase extends ServerTest {

    static String today() {
        return LocalDate.now().toString();
    }

    /** Stores a custom request on the server, as custom/request would. */
    static void request(String userId, String moduleId, boolean generated, String date) {
        JsonObject request = new JsonObject();
        request.addProperty("id", "r" + server.requests().size());
        request.addProperty("user_id", userId);
        request.addProperty("module_id", moduleId);
        request.addProperty("is_processed", generated);
        request.addProperty("created_ms", System.currentTimeMillis());
        request.addProperty("date", date);
        server.requests().add(request);
    }

    /** Waits until the Home tab's module list shows the given number of rows. */
    static RecyclerView moduleList(Activity activity, int rows) {
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> (list[0] = activity.findViewById(R.id.recyclerViewModuleList)) != null
                && list[0].getAdapter().getItemCount() == rows && list[0].getChildCount() > 0);
        return list[0];
    }
}
