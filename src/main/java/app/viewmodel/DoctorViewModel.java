package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.DoctorListModel;

import app.data.remote.DoctorRepository;

public class DoctorViewModel extends u {

    private DoctorRepository repository;
    private o<DoctorListModel> doctorList;

    /**
     * Each call issues a new request and replaces the stored holder, so callers must observe the
     * holder they get back.
     */
    public o<DoctorListModel> loadDoctors(String accessToken, String search, int offset, String sortBy, String sortOrder) {
        if (doctorList == null) {
            this.repository = DoctorRepository.getInstance();
        }
        return doctorList = repository.getDoctorList(accessToken, search, offset, sortBy, sortOrder);
    }

}
