/*
 * Loads module, personal and team activity graphs through one shared graph repository. Each method
 * takes an access token and a string map, returns a new LiveData for that request and stores it in
 * its own field.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.ModuleGraphModel;
import com.garmerel.cubit.models.MyActivityGraphModel;
import com.garmerel.cubit.models.TeamActivityGraphModel;

import java.util.Map;

import app.data.remote.ActivityGraphRepository;

public class GraphViewModel extends ViewModel {

    private ActivityGraphRepository repository;
    private MutableLiveData<ModuleGraphModel> moduleGraph;
    private MutableLiveData<MyActivityGraphModel> myActivityGraph;
    private MutableLiveData<TeamActivityGraphModel> teamActivityGraph;

    /**
     * The repository is looked up whichever graph is loaded first, because each method checks only
     * its own field.
     */
    public MutableLiveData<ModuleGraphModel> loadModuleGraph(String accessToken, Map<String, String> headers) {
        if (moduleGraph == null) {
            this.repository = ActivityGraphRepository.getInstance();
        }
        return moduleGraph = repository.getModuleGraph(accessToken, headers);
    }

    public MutableLiveData<MyActivityGraphModel> loadMyActivityGraph(String accessToken, Map<String, String> headers) {
        if (myActivityGraph == null) {
            this.repository = ActivityGraphRepository.getInstance();
        }
        return myActivityGraph = repository.getMyActivityGraph(accessToken, headers);
    }

    /**
     * Repeated calls start fresh requests rather than refreshing the earlier LiveData, so
     * observers of an old result get no update.
     */
    public MutableLiveData<TeamActivityGraphModel> loadTeamActivityGraph(String accessToken, Map<String, String> headers) {
        if (teamActivityGraph == null) {
            this.repository = ActivityGraphRepository.getInstance();
        }
        return teamActivityGraph = repository.getTeamActivityGraph(accessToken, headers);
    }

}
