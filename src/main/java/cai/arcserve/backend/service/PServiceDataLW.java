package cai.arcserve.backend.service;

public class PServiceDataLW {
  public ServiceDataLW value = null;
}
