package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.ModuleGraphModel;
import com.garmerel.cubit.models.MyActivityGraphModel;
import com.garmerel.cubit.models.TeamActivityGraphModel;

import java.util.LinkedHashMap;

import app.data.remote.ActivityGraphRepository;

public class GraphViewModel extends u {

    private ActivityGraphRepository repository;
    private o<ModuleGraphModel> moduleGraph;
    private o<MyActivityGraphModel> myActivityGraph;
    private o<TeamActivityGraphModel> teamActivityGraph;

    /**
     * Three graph loaders share one repository field, and each stores a new holder on every call.
     */
    public o<ModuleGraphModel> loadModuleGraph(String accessToken, LinkedHashMap<String, String> headers) {
        if (moduleGraph == null) {
            this.repository = ActivityGraphRepository.getInstance();
        }
        return moduleGraph = repository.getModuleGraph(accessToken, headers);
    }

    /**
     * The repository is obtained only while this holder is still null, though every call starts a
     * new request.
     */
    public o<MyActivityGraphModel> loadMyActivityGraph(String accessToken, LinkedHashMap<String, String> headers) {
        if (myActivityGraph == null) {
            this.repository = ActivityGraphRepository.getInstance();
        }
        return myActivityGraph = repository.getMyActivityGraph(accessToken, headers);
    }

    /**
     * Callers must observe the holder this returns, since any later call replaces it.
     */
    public o<TeamActivityGraphModel> loadTeamActivityGraph(String accessToken, LinkedHashMap<String, String> headers) {
        if (teamActivityGraph == null) {
            this.repository = ActivityGraphRepository.getInstance();
        }
        return teamActivityGraph = repository.getTeamActivityGraph(accessToken, headers);
    }

}
