/*
 * Fetches a searchable, sorted, paged doctor list through the doctor repository.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.DoctorListModel;

import app.data.remote.DoctorRepository;

public class DoctorViewModel extends ViewModel {

    private DoctorRepository repository;
    private MutableLiveData<DoctorListModel> doctorList;

    /**
     * Search, offset and sort settings are forwarded unchanged. Each call yields a new LiveData,
     * so observers must attach to the one just returned.
     */
    public MutableLiveData<DoctorListModel> getDoctorList(String accessToken, String search, int offset, String sortBy, String sortOrder) {
        if (doctorList == null) {
            this.repository = DoctorRepository.getInstance();
        }
        return doctorList = repository.getDoctorList(accessToken, search, offset, sortBy, sortOrder);
    }

}
