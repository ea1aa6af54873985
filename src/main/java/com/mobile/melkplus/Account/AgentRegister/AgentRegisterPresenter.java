package com.mobile.melkplus.Account.AgentRegister;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

/**
 * Registers an agent through Repository. On success the result data, the new id, goes to the view.
 */
public class AgentRegisterPresenter extends TBasePresenter<ServiceResult<Integer>> {

    AgentRegisterView agentRegisterView;

    public AgentRegisterPresenter(AgentRegisterView agentRegisterView) {
        this.agentRegisterView = agentRegisterView;
    }

    /**
     * Registers the agent through the repository
     *
     * @return ServiceResult<Integer>
     */
    @Override
    protected ServiceResult<Integer> getData() {
        // The form is read from the view at the moment getData runs, not when the button was
        // pressed.
        return Repository.getInstance().agentRegister(agentRegisterView.getSignUpAgency());
    }

    /**
     * Shows loading before load data
     */
    @Override
    protected void preExecute() {
        if (agentRegisterView != null)
            agentRegisterView.showLoading(true);
    }

    /**
     * Hides loading and passes the result to the view after load data
     *
     * @param result ServiceResult<Integer>
     */
    @Override
    protected void postExecute(ServiceResult<Integer> result) {
        agentRegisterView.showLoading(false);
        if (agentRegisterView != null) {
            // Any state other than Successful shows the result message as an error.
            if (result.getState() == StateEnum.Successful) {
                agentRegisterView.setData(result.getData());
            } else
                agentRegisterView.showErrorMassage(result.getMessage());
        }
    }
}
